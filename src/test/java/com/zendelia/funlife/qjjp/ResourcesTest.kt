/*
 * Guards resources that the code reaches indirectly. Every generated binding class in both
 * packages is inflated by reflection, and drawables fetched by composed names are looked up.
 * Lottie JSON in assets is parsed, so a missing or broken resource fails here.
 */
package com.zendelia.funlife.qjjp

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieCompositionFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The layouts, bindings, art and assets that the code reaches through R and by name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The binding classes that are in the build, from both R packages' databinding folders. */
    private fun bindingClasses(): List<Class<*>> =
        listOf("com/zendelia/funlife/qjjp/databinding", "com/frame/basic/base/databinding").flatMap { dir ->
            val url = javaClass.classLoader!!.getResource(dir) ?: return@flatMap emptyList()
            // Lists the compiled classes in each folder; every name ending in Binding.class
            // becomes a class name by turning slashes into dots.
            File(url.toURI()).listFiles()!!
                .filter { it.name.endsWith("Binding.class") }
                .map { Class.forName(dir.replace('/', '.') + "." + it.name.removeSuffix(".class")) }
        }

    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val classes = bindingClasses()
        // A floor of 39 classes catches a scan that finds too few classes.
        assertTrue("bindings found: ${classes.size}", classes.size >= 39)
        // Collects every failure instead of stopping at the first, and reports the cause, since a
        // reflective invoke wraps the inflate error.
        val failed = classes.mapNotNull { cls ->
            runCatching {
                val binding = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
                assertNotNull(binding.root)
            }.exceptionOrNull()?.let { "${cls.simpleName}: ${it.cause ?: it}" }
        }
        assertEquals(emptyList<String>(), failed)
    }

    @Test
    fun drawablesLookedUpByNameExist() {
        // Builds the names that the code composes: ic_ime_style1 to 9 and ic_kcb_bg1 to 9, plus
        // three like-use shapes and three like-use buttons, 24 names in all.
        val names = (1..9).flatMap { listOf("ic_ime_style$it", "ic_kcb_bg$it") } +
            (1..3).flatMap { listOf("shape_ime_like_use_style$it", "ic_like_use_btn$it") }
        for (name in names) {
            // getIdentifier returns 0 when no drawable has that name.
            val id = app.resources.getIdentifier(name, "drawable", app.packageName)
            assertTrue(name, id != 0)
            assertNotNull(name, ContextCompat.getDrawable(app, id))
        }
    }

    @Test
    fun lottieAssetsParse() {
        for (folder in listOf("zero_vip", "buy_one_get_one", "open_float", "open_keyboard", "home_chat")) {
            val result = LottieCompositionFactory.fromAssetSync(app, "$folder/data.json")
            assertNotNull("$folder: ${result.exception}", result.value)
        }
    }
}
