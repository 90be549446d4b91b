// Stand-in for the host's flavour object factory core (a Darts key; the flavour implements it).
package com.yymobile.core.objectfactory;

public interface IObjectFactoryCore {
}
