// Stand-in for the host's compete-bench behaviour (the bench popup of the room).
package com.yy.mobile.ui.basicfunction.bench;

public interface ICompeteBenchBehavior {
    void hideBenchPopupComponent();
}
