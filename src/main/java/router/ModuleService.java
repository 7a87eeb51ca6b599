package router;

import android.os.Bundle;

/** A provider behind a SERVICE route; Router creates one instance and calls init with the extras. */
public interface ModuleService {
    void init(Bundle bundle);
}
