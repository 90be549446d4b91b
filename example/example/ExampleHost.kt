// The example host: does the host app's part for the plug-in and no more. It hands the plug-in's
// flavour factories to the host's Spdt lookup.
package example

import com.teldafen.mobile.spdt.factory.Oppo1118827980SpdtFactory
import com.teldafen.mobile.spdt.factory.Oppo1155494226SpdtFactory
import com.teldafen.mobile.spdt.factory.Oppo1302401667SpdtFactory
import com.teldafen.mobile.spdt.factory.Oppo1409603523SpdtFactory
import com.teldafen.mobile.spdt.factory.Oppo1824484613SpdtFactory
import com.teldafen.mobile.spdt.factory.Oppo28876875SpdtFactory
import com.yy.mobile.standin.SpdtRegistry

object ExampleHost {
    @JvmStatic
    fun install() {
        SpdtRegistry.register(
            Oppo1155494226SpdtFactory(), Oppo1409603523SpdtFactory(), Oppo28876875SpdtFactory(),
            Oppo1824484613SpdtFactory(), Oppo1302401667SpdtFactory(), Oppo1118827980SpdtFactory()
        )
    }
}
