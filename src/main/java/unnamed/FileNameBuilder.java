package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The FileNameBuilder object is used to create filenames made of a prefix,
 * a time tag taken from the system time and a suffix.
 */
public final class FileNameBuilder {
    private final String DEFAULT_PREFIX = "File_";
    private final String DEFAULT_SUFFIX = ".txt";
    /**
     * The time tag has one-second resolution; names built within the same second are identical.
     */
    private final String DATE_PATTERN = "yyyy.MM.dd`HH.mm.ss";
    private String prefix;
    private String suffix;

    public FileNameBuilder() {
        this.prefix = DEFAULT_PREFIX;
        this.suffix = DEFAULT_SUFFIX;
    }

    public FileNameBuilder(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    /**
     * Returns prefix + time tag + suffix; a null prefix or suffix appears as the text "null".
     */
    public final String buildFileName() {
        String result;

        // A fixed en-US locale keeps the tag's format independent of the default locale.
        Locale locale = new Locale.Builder().setLanguage("en").setRegion("US").build();
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, locale);
        String date = dateFormat.format(new Date());

        result = prefix + date + suffix;

        return result;
    }
}
