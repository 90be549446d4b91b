// The example host: does the host app's part for the plug-in and no more. It hands the plug-in's
// flavour factories, cores, JS binders and the host-app bridge stand-ins to the host stand-in, logs an
// account in, and opens the oppo audience room for a channel in a FragmentActivity under Robolectric,
// or the replay page of a replay as the host does.
// Start: mvn -B test-compile exec:exec@start -Dexample.args="topSid subSid topMicUid [replay [replayId]]"
package example

import android.arch.lifecycle.Lifecycle
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v4.app.FragmentActivity
import com.duowan.mobile.basemedia.watchlive.template.Scene
import com.duowan.mobile.entlive.ComponentsFactoryIpml_oppo
import com.teldafen.mobile.oppo.`data$$Binder`
import com.teldafen.mobile.oppo.`ui$$Binder`
import com.teldafen.mobile.oppo.replay.OppoMobileLiveReplayActivity
import com.teldafen.mobile.spdt.factory.Oppo1118827980SpdtFactory
import com.teldafen.mobile.spdt.factory.Oppo1155494226SpdtFactory
import com.teldafen.mobile.spdt.factory.Oppo1302401667SpdtFactory
import com.teldafen.mobile.spdt.factory.Oppo1409603523SpdtFactory
import com.teldafen.mobile.spdt.factory.Oppo1824484613SpdtFactory
import com.teldafen.mobile.spdt.factory.Oppo1902634460SpdtFactory
import com.teldafen.mobile.spdt.factory.Oppo2119842843SpdtFactory
import com.teldafen.mobile.spdt.factory.Oppo28876875SpdtFactory
import com.yy.android.sniper.apt.darts.`oppo$$$DartsFactory$$$proxy`
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.js.JsBridge
import com.yy.mobile.standin.Server
import com.yy.mobile.standin.SpdtRegistry
import com.yy.mobile.standin.bridge.HostBridge
import com.yy.mobile.ui.ylink.AudienceLiveViewingRoom
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.slipchannel.SlipChannelInfo
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import kotlin.system.exitProcess

object ExampleHost {
    const val ACCOUNT_UID = 42L
    private var installed = false
    private var current: Room? = null

    /** The host app's joints: flavour factories, the core registry, the bridge and the JS binders. */
    @JvmStatic
    fun install() {
        // The app context is set on every call, before the once-only guard, so it always points at
        // the current Robolectric application.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication())
        if (installed) return
        installed = true
        // These registrations run once per process, and any later install call skips them.
        SpdtRegistry.register(
            Oppo1155494226SpdtFactory(), Oppo1409603523SpdtFactory(), Oppo1902634460SpdtFactory(),
            Oppo2119842843SpdtFactory(), Oppo28876875SpdtFactory(), Oppo1824484613SpdtFactory(),
            Oppo1302401667SpdtFactory(), Oppo1118827980SpdtFactory()
        )
        CoreFactory.addDartsFactory(`oppo$$$DartsFactory$$$proxy`())
        HostBridge.install()
        JsBridge.addBinder(`ui$$Binder`())
        JsBridge.addBinder(`data$$Binder`())
    }

    /** An opened room: its activity and the host room the plug-in's room sits in. */
    class Room(val activity: ActivityController<FragmentActivity>, val host: AudienceLiveViewingRoom) {
        /**
         * This runs every task posted to the main looper so far, so queued room work is done
         * before the caller looks.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs the account in, opens the oppo audience room in a new activity and joins the channel. */
    @JvmStatic
    fun openRoom(topSid: Long, subSid: Long, topMicUid: Long): Room {
        install()
        // The server is reset and the account logged in again on every open, so each room starts
        // from the same state.
        Server.reset()
        LoginUtil.login(ACCOUNT_UID, "example", "example-open-id", "example-token")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = AudienceLiveViewingRoom(controller.get(), android.R.id.content,
            SlipChannelInfo().apply { sid = topSid; ssid = subSid; uid = topMicUid })
        // The oppo factory has to be added before the scene is applied, because applying the scene
        // builds the oppo components through it.
        host.root.maker.addFactory(ComponentsFactoryIpml_oppo())
        host.applySceneToRoot(Scene.ENTERTAINMENT, "oppo")
        ICoreManagerBase.getChannelLinkCore().joinChannel(topSid, subSid, topMicUid)
        // The room becomes the current one and the looper is drained, so work posted by joining
        // has run before it is returned.
        return Room(controller, host).also { current = it; it.idle() }
    }

    /** Leaves the room and the replay page opened last: their activities are destroyed, and the plug-in's parts with them. */
    @JvmStatic
    fun closeRoom() {
        // A room and a replay page may both be open, and each is closed. One that is already
        // destroyed is skipped.
        listOfNotNull(current?.activity, replay).forEach { controller ->
            val state = controller.get().lifecycle.currentState
            if (state == Lifecycle.State.DESTROYED) return@forEach
            // The controller is stepped back through pause and stop only as far as the activity
            // got, then destroyed.
            if (state.isAtLeast(Lifecycle.State.RESUMED)) controller.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop()
            controller.destroy()
        }
        current = null
        replay = null
    }

    private var replay: ActivityController<OppoMobileLiveReplayActivity>? = null

    /** Opens the replay page of [uid]'s replay [replayId] from a page of the host (one replay page at a time). */
    @JvmStatic
    fun openReplay(replayId: String, uid: Long): ActivityController<OppoMobileLiveReplayActivity> {
        install()
        Server.reset()
        LoginUtil.login(ACCOUNT_UID, "example", "example-open-id", "example-token")
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The host page starts the replay, and the intent it records is turned into the replay
        // activity, so the intent's extras reach it unchanged.
        OppoMobileLiveReplayActivity.startActivity(page, replayId, uid, "", "", null, 0)
        replay = Robolectric.buildActivity(OppoMobileLiveReplayActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        // The replay controller was assigned just above, so it is not null here.
        return replay!!.apply { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Runs [Start] under Robolectric with the command's arguments. */
    @JvmStatic
    fun main(args: Array<String>) {
        // The arguments travel in a system property because JUnitCore runs Start by class and
        // passes it nothing.
        System.setProperty("example.args", args.joinToString(" "))
        val result = JUnitCore().run(Start::class.java)
        result.failures.forEach { println(it.trace) }
        // Failure traces are printed first. The process exits with 0 on success and 1 on any
        // failure.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    /**
     * Native graphics make the decor view draw real pixels into the screenshot. The screen is
     * 360x760 dp at xxhdpi.
     */
    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h760dp-xxhdpi")
    class Start {
        @Test
        fun start() {
            val words = System.getProperty("example.args", "").split(" ")
            // Words that are not numbers are dropped and the defaults fill the rest. For example,
            // "7" gives (7, 200, 5555) and no arguments give (100, 200, 5555).
            val (topSid, subSid, topMicUid) = words.take(3)
                .mapNotNull { it.toLongOrNull() }.let { it + listOf(100L, 200L, 5555L).drop(it.size) }
            val replay = words.getOrNull(3) == "replay"
            val activity: FragmentActivity
            val components: List<android.support.v4.app.Fragment>
            if (replay) {
                // The replay id defaults to "1", and topMicUid is used as the uid of the replay's
                // owner.
                val replayId = words.getOrNull(4) ?: "1"
                activity = openReplay(replayId, topMicUid).get()
                components = activity.supportFragmentManager.fragments
                println("replay $replayId of $topMicUid opened; sent: ${Server.requests}")
            } else {
                val room = openRoom(topSid, subSid, topMicUid)
                activity = room.activity.get()
                components = room.host.root.components
                println("room opened for channel $topSid/$subSid, top mic $topMicUid")
            }
            components.forEach {
                // isShown is true only when the view and all of its ancestors are visible in an
                // attached window.
                println("  ${it.javaClass.simpleName}: ${if (it.view?.isShown == true) "visible" else "not shown"}")
            }
            val view = activity.window.decorView
            // The decor view was laid out by setup(). A width or height of 0 would make
            // createBitmap throw.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative to the working directory, and the target directory must already
            // exist or the stream fails.
            val file = File(if (replay) "target/example-replay.png" else "target/example-room.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.absolutePath}")
        }
    }
}
