package com.teldafen.mobile.spdt.annotation

/**
 * The oppo anchor flavour.
 */
class ANCHOROPPO
