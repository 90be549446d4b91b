// Stand-in for the host's medal entry of a chat message (a flavour entry extends it).
package com.yymobile.core.medal;

public class MedalBaseEntry {
}
