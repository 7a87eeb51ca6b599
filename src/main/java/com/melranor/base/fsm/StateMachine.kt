/*
 * Drives State objects for one owner: changeState exits the old state, enters the new one and
 * remembers the old for revertToPrevState, while messages try the current state before the global
 * one.
 */
package com.melranor.base.fsm

import android.util.Log

class StateMachine<T, R>(
    owner: T,
    currState: State<T, R>? = null
) {
    private val TAG = "StateMachine"
    private var DEBUG = false
    private val owner: T = owner
    private var currState: State<T, R>? = currState
    private var prevState: State<T, R>? = null
    private var globalState: State<T, R>? = null

    fun changeState(newState: State<T, R>?) {
        prevState = currState
        if (null != currState) {
            if (DEBUG) Log.d(TAG, "exit $currState")
            currState!!.exit(owner)
        }
        currState = newState
        if (DEBUG) Log.d(TAG, "enter $currState")
        currState!!.enter(owner)
    }

    /**
     * The global state never gets enter or exit calls; it only sees messages the current state
     * leaves unhandled.
     */
    fun setGlobalState(newState: State<T, R>?) {
        globalState = newState
    }

    fun getCurrState(): State<T, R>? {
        return currState
    }

    fun getPrevState(): State<T, R>? {
        return prevState
    }

    fun getGlobalState(): State<T, R>? {
        return globalState
    }

    fun handleMessage(msg: R?): Boolean {
        return if (null != currState && currState!!.onMessage(owner, msg)) {
            true
        } else null != globalState && globalState!!.onMessage(
            owner,
            msg
        )
    }

    /**
     * Matches by runtime class, not instance; null on either side yields false.
     */
    fun isInState(state: State<T, R>?): Boolean {
        return if (null != currState && null != state) currState!!.javaClass == state.javaClass else false
    }

    fun isInState(c: Class<out State<T, R>>?): Boolean {
        return if (null != currState && null != c) currState!!.javaClass == c else false
    }

    /**
     * Goes through changeState, so two reverts in a row swap back and forth.
     */
    fun revertToPrevState() {
        if (null != prevState) changeState(prevState)
    }
}
