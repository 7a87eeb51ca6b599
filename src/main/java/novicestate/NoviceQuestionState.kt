package novicestate

import androidx.compose.runtime.mutableStateOf

/**
 * The answer of the novice week's feedback question, a single choice: the index of the chosen
 * option, -1 until one is chosen. The index is what the answer sends.
 */
class NoviceQuestionState {

    private val selected = mutableStateOf(-1)

    fun select(index: Int, content: String) {
        selected.value = index
    }

    fun selectedIndex(): Int = selected.value

    fun canCommit(): Boolean = selected.value >= 0

    fun getScore(): Int = selected.value
}
