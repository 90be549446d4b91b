// Stand-in for the host's basic-function behaviour: the component the touch layer asks about the basic functions.
package com.yy.mobile.ui.basicfunction.behavior;

public interface IBasicFunctionBehavior {
}
