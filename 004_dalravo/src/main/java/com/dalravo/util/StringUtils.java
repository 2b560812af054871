package com.dalravo.util;

import java.util.Collection;

/**
 * Utility class for string utility functions. The final modifier is placed
 * on the class so it cannot be extended.
 */
public final class StringUtils {

    /**
     * Number of millisecond in one second.
     */
    public static final long MILLISECONDS_IN_SECOND = 1000L;

    /**
     * Number of millisecond in one minute.
     */
    public static final long MILLISECONDS_IN_MINUTE = StringUtils.MILLISECONDS_IN_SECOND * 60L;

    /**
     * Number of millisecond in one hour.
     */
    public static final long MILLISECONDS_IN_HOUR = StringUtils.MILLISECONDS_IN_MINUTE * 60L;

    /**
     * Number of millisecond in one day.
     */
    public static final long MILLISECONDS_IN_DAY = StringUtils.MILLISECONDS_IN_HOUR * 24L;

    /**
     * Number of millisecond in one year.
     */
    public static final long MILLISECONDS_IN_YEAR = 365L * StringUtils.MILLISECONDS_IN_DAY;


    /**
     * Add spaces to the string builder to use up the desired "padding" length when
     * it is output in a non proportional font.
     *
     * @param builder to add white space to at the end
     * @param padding the length of the added white space.
     */
    public static void pad(StringBuilder builder, int padding) {
        // Room is reserved once, so the appends do not grow the buffer repeatedly. A padding of
        // zero or less appends nothing.
        builder.ensureCapacity(builder.length() + padding);
        for (int i = 0; i < padding; i++) {
            builder.append(" ");
        }
    }

    /**
     * Find a string of the width given, if it is shorter then pad it with
     * spaces to make it fit. If it is longer truncate it.
     *
     * @param value string to either truncate or pad until it fits into width
     * @param width exact length of the string to return
     * @return string of length width, either padded with spaces on the right,
     *         or truncated until width characters.
     */
    public static String fit(String value, int width) {
        String returnValue = value;

        // A null value throws NullPointerException, and a negative width makes substring throw.
        // Example: fit("abc", 5) gives "abc  " and fit("abcdef", 4) gives "abcd".
        int length = value.length();
        if (length > width) {
            returnValue = value.substring(0, width);
        } else if (length < width) {
            StringBuilder builder = new StringBuilder(width);
            builder.append(value);


            pad(builder, width - length);
            returnValue = builder.toString();
        }
        return returnValue;
    }

    /**
     * Output a character string with the whitespace removed.
     *
     * @param input the string with whitespace to remove.
     * @return the input string transformed into a string with whitespace
     *         removed. A new string is returned.
     */
    public static String removeWhitespace(String input) {
        StringBuilder output = new StringBuilder();
        char[] letters = input.toCharArray();
        for (int i = 0; i < letters.length; i++) {
            // Character.isWhitespace is false for a no-break space, so that character is kept.
            if (!Character.isWhitespace(letters[i])) {
                output.append(letters[i]);
            }
        }

        return output.toString();
    }

    /**
     * Compares two objects for equality, allowing either to be null.
     *
     * @param first  object to compare equality with second.
     * @param second the other object to test first for equality with
     * @return true if the two objects are both null, and false if one is null.
     *         Returns true if first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        boolean areEqual = false;
        if (first == null) {
            areEqual = second == null;
        } else {
            // When first is non null, its equals alone decides the result, even if second's equals
            // would answer differently.
            areEqual = first.equals(second);
        }

        return areEqual;
    }

    /**
     * Changes a string to proper case, an upper case character at the beginning
     * of each word, and a lower case for all other letters.
     *
     * @param s to change to proper case.
     * @return s with proper case (new instance).
     */
    public static String toProperCase(String s) {
        assert s != null;
        StringBuilder b = new StringBuilder(s);

        // Starts true so the first non-whitespace character is capitalized. Only whitespace
        // separates words, so "hELLO o'NEIL" becomes "Hello O'neil".
        boolean previousWasSpace = true;
        for (int i = 0; i < b.length(); i++) {
            char c = b.charAt(i);
            if (Character.isWhitespace(c)) {
                previousWasSpace = true;
            } else {
                if (previousWasSpace)
                    b.setCharAt(i, Character.toUpperCase(c));
                else
                    b.setCharAt(i, Character.toLowerCase(c));
                previousWasSpace = false;
            }
        }

        return b.toString();
    }


    /**
     * Service method to generate a comma delimited value-ed string,
     * this method uses {@link #toString(java.util.Collection, String)}
     * with ", " as the delimiter.
     * @param values the values to serialize
     * @return string representing spread of values.
     */
    public static String toString(final Collection<? extends Object> values) {
        return toString(values, ", ");
    }


    /**
     * Service method to generate a delimited value-ed String.
     *
     * @param values    the values to serialize
     * @param separator string to delimit the entries separated by, if empty
     *                  no separator is used.
     * @return string representing spread of values, empty if values is null or empty.
     */
    public static String toString(final Collection<? extends Object> values, String separator) {
        final StringBuilder builder = new StringBuilder();

        if (values != null && !values.isEmpty()) {
            boolean pastFirst = false;

            for (Object obj : values) {
                if (pastFirst) {
                    builder.append(separator);
                } else {
                    pastFirst = true;
                }
                // A null element throws NullPointerException. Example: [1, 2, 3] with ", " gives
                // "1, 2, 3".
                builder.append(obj.toString());
            }
        }


        return builder.toString();
    }


    /**
     * Escapes a string for use as a regular expression. Example, if the
     * string entered is "[]" the string will be quoted to generate "\\Q[]\\E".
     * A '*' is not quoted but turned into ".*", matching any sequence.
     *
     * @param regex the string to escape.
     * @return an escaped string valid as a regular expression.
     *         Example:
     *         <code>
     *         <pre>
     *         Pattern p = Pattern.compile( StringUtils.escapeRegex("[]"), 0 );
     *         </pre>
     *         </code>
     */
    public static String escapeRegex(String regex) {
        StringBuilder builder = new StringBuilder(regex.length() + 10);
        // needsQuote means the next literal character opens a new \Q section. quoting tracks
        // whether a section is open that must be closed before ".*" or at the end. Example: "a*b"
        // becomes "\Qa\E.*\Qb\E", "*" alone becomes ".*", and "" stays "".
        boolean needsQuote = true;
        boolean quoting = false;

        for (int i = 0; i < regex.length(); i++) {
            char c = regex.charAt(i);
            if (c == '*') {
                if (quoting) {
                    builder.append("\\E");
                    quoting = false;
                }
                builder.append(".*");
                needsQuote = true;
            } else {
                if (needsQuote) {
                    // start a quoted literal section
                    builder.append("\\Q");
                    needsQuote = false;
                    quoting = true;
                }
                builder.append(c);
            }
        }

        if (quoting)
            builder.append("\\E");


        return builder.toString();
    }

    /**
     * Generates a string representing a duration.
     *
     * @param duration time measured using the system implementation of
     *                 currentTimeMillis
     * @return time in string form years, days, hours, minutes, seconds, and millis
     */
    public static String durationToString(long duration) {
        StringBuilder str = new StringBuilder();

        // Units go largest first, so each later call sees only the remainder below the previous
        // unit. Example: 90061001 gives "1d 1h 1m 1s 1ms " with a trailing space. Zero or a
        // negative duration gives "".
        duration = appendTimeUnit(duration, StringUtils.MILLISECONDS_IN_YEAR, "y ", str);
        duration = appendTimeUnit(duration, StringUtils.MILLISECONDS_IN_DAY, "d ", str);
        duration = appendTimeUnit(duration, StringUtils.MILLISECONDS_IN_HOUR, "h ", str);
        duration = appendTimeUnit(duration, StringUtils.MILLISECONDS_IN_MINUTE, "m ", str);
        duration = appendTimeUnit(duration, StringUtils.MILLISECONDS_IN_SECOND, "s ", str);
        duration = appendTimeUnit(duration, 1L, "ms ", str);

        return str.toString();
    }

    private static long appendTimeUnit(long duration, long division, String label, StringBuilder buffer) {
        // The quotient fits an int. For years it is at most about 292 million, and for smaller
        // units the remainder is already below the next larger unit.
        int value = (int) (duration / division);
        if (value > 0) {
            // Units with a zero count are skipped, so 60000 gives just "1m ".
            buffer.append(value + label);
            duration -= (value * division);
        }
        return duration;
    }

}
