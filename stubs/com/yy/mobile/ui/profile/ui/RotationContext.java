// Stand-in for the host's context of the rotation bead in the interactive bottom bar (given by InteractiveExpandComponent).
package com.yy.mobile.ui.profile.ui;

public interface RotationContext {
}
