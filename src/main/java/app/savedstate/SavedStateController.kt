package app.savedstate

import android.os.Bundle
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Instances are only obtained through create().
 */
public class SavedStateController private constructor(
    private val owner: SavedStateRegistryOwner
) {
    private val registry = SavedStateRegistry()
    private var isRegistryInitialized = false

    /**
     * Returns the [SavedStateRegistry] which implements the state persistence logic
     */
    public fun getSavedStateRegistry(): SavedStateRegistry {
        return registry
    }

    @MainThread
    public fun performAttach() {
        val lifecycle = owner.lifecycle
        // Attaching is allowed only while the owner is still INITIALIZED. Later calls throw.
        if (lifecycle.currentState !== Lifecycle.State.INITIALIZED) {
            throw IllegalStateException(
                "Restarter must be created only during owner's initialization stage"
            )
        }
        lifecycle.addObserver(Recreator(owner))
        registry.performAttach(lifecycle)
        isRegistryInitialized = true
    }

    /**
     * Restores a saved state, attaching first if needed. The owner must not be started yet.
     *
     * @param savedState Bundle with saved state or null.
     */
    @MainThread
    public fun performRestore(savedState: Bundle?) {
        // Restoring attaches lazily, so calling performAttach beforehand is optional.
        if (!isRegistryInitialized) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // Restoring works only in the INITIALIZED or CREATED state. STARTED or later throws.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            registry.performRestore(savedState)
            return
        } else {
            throw IllegalStateException(
                "performRestore cannot be called when owner is " + lifecycle.currentState
            )
        }
    }

    /**
     * Saves the state held by [getSavedStateRegistry] into [outBundle].
     */
    @MainThread
    public fun performSave(outBundle: Bundle) {
        // This delegates to the registry, which writes the saved state into outBundle.
        registry.performSave(outBundle)
    }

    public companion object {
        @JvmStatic
        public fun create(owner: SavedStateRegistryOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }
}
