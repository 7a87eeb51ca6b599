package com.melranor.patient;

public interface MelranorAppInjector {

    /**
     * Called from Hilt_MelranorApp.inject(), which ensures it is called at most once.
     */
    void injectMelranorApp(MelranorApp app);
}
