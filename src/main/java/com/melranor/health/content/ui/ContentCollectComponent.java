package com.melranor.health.content.ui;

/** The activity component's injection of ContentCollectActivity (the generated entry point's form). */
public interface ContentCollectComponent {
  void injectActivity(ContentCollectActivity o);
}
