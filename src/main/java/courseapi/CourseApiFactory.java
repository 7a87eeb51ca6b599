package courseapi;

import app.courseapi.CourseApiProvider;
import com.melranor.train.course.api.CourseApi;

/** Provides the course Retrofit service to the Hilt component (the generated provider's form). */
public final class CourseApiFactory {
    private CourseApiFactory() {
    }

    public static CourseApi create() {
        return CourseApiProvider.INSTANCE.getCourseApi();
    }
}
