// Stand-in for the host's server environment setting; a released host runs on Product.
package com.yymobile.core

enum class EnvUriSetting {
    Product, Test;

    companion object {
        @JvmStatic
        var current: EnvUriSetting = Product

        @JvmStatic
        fun getUriSetting(): EnvUriSetting = current
    }
}
