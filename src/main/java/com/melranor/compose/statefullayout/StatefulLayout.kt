/*
 * Chooses what to draw from the status held in a saveable StatefulState. StatefulLayout reads
 * state.status and shows either the caller's content or one of the error, empty, network error,
 * location-off or loading layouts, each of which the caller can replace. Retry callbacks come from
 * NetErrorCallbacks.
 */
package com.melranor.compose.statefullayout

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun StatefulLayout(
    modifier: Modifier = Modifier,
    state: StatefulState = rememberStatefulState(),
    event: NetErrorCallbacks = NetErrorCallbacks(),
    errorLayout: @Composable (onRetry: () -> Unit) -> Unit = {
        Error(Modifier, onRetry = it)
    },
    emptyLayout: @Composable () -> Unit = {
        Empty()
    },
    netErrorLayout: @Composable (onRetry: () -> Unit) -> Unit = {
        NetError(Modifier, onClick = it)
    },
    locationOffLayout: @Composable (onRetry: () -> Unit) -> Unit = {
        LocationOff(Modifier, onRetry = it)
    },
    loadingLayout: @Composable () -> Unit = { Loading(Modifier) },
    content: @Composable () -> Unit
) {
    // Logs each time this composable body runs, including recompositions.
    Log.d("StatefulLayout", "StatefulLayout")
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Any status not matched below draws nothing inside the outer Box.
        when (state.status) {
            StatefulStatus.Content -> Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }

            // A null retry callback becomes a no-op lambda, so the layout always gets a non-null
            // onRetry.
            StatefulStatus.Error -> errorLayout.invoke(event.onErrorRetry ?: {})
            StatefulStatus.Empty -> emptyLayout.invoke()
            StatefulStatus.NetError -> netErrorLayout.invoke(event.onNetRetry ?: {})
            StatefulStatus.LocationOff -> locationOffLayout.invoke(event.onLocationRetry ?: {})
            StatefulStatus.Loading -> loadingLayout.invoke()
            else -> {}
        }
    }
}


@Composable
fun rememberStatefulState(initialState: StatefulStatus = StatefulStatus.Loading): StatefulState =
    rememberSaveable(saver = StatefulState.Saver) {
        // initialState is used only when nothing was restored through the Saver.
        StatefulState(initialState)
    }
