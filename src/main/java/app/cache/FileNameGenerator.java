package app.cache;

/**
 * Names the file a URL's video is cached under in the video cache folder.
 */
public interface FileNameGenerator {

    String generate(String url);
}
