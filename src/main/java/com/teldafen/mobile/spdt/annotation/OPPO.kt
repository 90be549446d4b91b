package com.teldafen.mobile.spdt.annotation

/**
 * The oppo audience flavour.
 */
class OPPO
