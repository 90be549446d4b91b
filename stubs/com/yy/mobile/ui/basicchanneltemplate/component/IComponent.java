// Stand-in for the host's component marker: what a ComponentsFactory may list for a config.
package com.yy.mobile.ui.basicchanneltemplate.component;

public interface IComponent {
}
