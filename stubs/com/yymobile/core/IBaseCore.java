// Stand-in for the host's core marker interface.
package com.yymobile.core;

public interface IBaseCore {
}
