package com.dalravo.util;

import java.util.Collection;
import java.util.Iterator;

/**
 * Service class for bullet proofing arguments and objects. The Validate method
 * are to be used in bullet proofing preconditions.
 */
public final class Validate {

    /**
     * private constructor
     */
    private Validate() {
    }


    /**
     * Asserts that the argument is true. If the expression returns false then
     * will throw a IllegalArgumentException with a default message
     *
     * @param arg the boolean argument to check.
     * @throws IllegalArgumentException if the argument is false.
     */
    final public static void isTrue(boolean arg) throws IllegalArgumentException {
        // Passing null makes the two-argument form use its default message.
        isTrue(arg, null);
    }


    /**
     * Asserts that the argument is true. If the expression returns false then
     * will throw a IllegalArgumentException with msg, or a default message if msg is null
     *
     * @param arg the boolean argument to check.
     * @throws IllegalArgumentException if the argument is false.
     */
    final public static void isTrue(boolean arg, String msg) throws IllegalArgumentException {
        if (!arg) {
            // A null msg falls back to the default. An empty msg is used as is, giving an
            // exception with an empty message.
            String theMsg = (msg != null) ? msg : "Not true argument.";
            throw new IllegalArgumentException(theMsg);
        }
    }

    /**
     * @param arg false this boolean.
     * @throws IllegalArgumentException if the arg is true.
     */
    final public static void isFalse(boolean arg) throws IllegalArgumentException {
        isFalse(arg, null);
    }

    /**
     * @param arg false this boolean.
     * @throws IllegalArgumentException if the arg is true. Use msg to pass on the error.
     */
    final public static void isFalse(boolean arg, String msg) throws IllegalArgumentException {
        if (arg) {
            // Same fallback rule as isTrue: only a null msg is replaced by the default.
            String theMsg = (msg != null) ? msg : "Not false argument.";
            throw new IllegalArgumentException(theMsg);
        }
    }


    /**
     * Method to validate that the object arguments are not null.
     * If the check fails then a IllegalArgumentException is thrown.
     *
     * @param args some object arguments that must be non null.
     * @throws IllegalArgumentException if any of the arguments are null. This exception explains the mistake
     *                                  and caused it (the object argument is null).
     */
    final public static void nonNull(Object... args) throws IllegalArgumentException {
        // The index is the zero-based position of the argument, so nonNull(a, b, c) with b null
        // reports "parameter 1".
        int index = 0;
        for (Object arg : args) {
            // The first null stops the loop, so later arguments are not checked.
            nonNull(arg, "Null argument for parameter " + index);
            index++;
        }
    }

    /**
     * Method to validate that the object argument is not null.
     * If the check fails then a IllegalArgumentException is thrown.
     *
     * @param arg the object arguments that must be non null.
     * @param msg the error message.
     * @throws IllegalArgumentException if the argument is null.
     */
    final public static void nonNull(Object arg, String msg) throws IllegalArgumentException {
        // A call with exactly two arguments, whose second has static type String, binds to this
        // form rather than the varargs form. The string is then taken as the message and is not
        // itself checked.
        if (arg == null) {
            String theMsg = (msg != null) ? msg : "Null argument.";
            throw new IllegalArgumentException(theMsg);
        }
    }

    /**
     * @param arg String not to check for empty.
     * @throws IllegalArgumentException is the string is empty.
     */
    final public static void nonEmpty(String arg) throws IllegalArgumentException {
        nonEmpty(arg, null);
    }

    /**
     * @param arg String not to check for empty.
     * @param msg The error message if the argument is an emtpy string.
     * @throws IllegalArgumentException is the string is empty. The exception has the msg if provided.
     */
    final public static void nonEmpty(String arg, String msg) throws IllegalArgumentException {
        // Only the empty string fails. Null and whitespace-only strings pass.
        if ("".equals(arg)) {
            String theMsg = (msg != null) ? msg : "Empty string.";
            throw new IllegalArgumentException(theMsg);
        }
    }

    /**
     * Validate the long argument is >= 0, throws IllegalArgumentException on failure.
     *
     * @param arg value to test
     * @throws IllegalArgumentException if the value is less than zero, the exception
     *                                  has a default message
     */
    final public static void nonNeg(long arg) throws IllegalArgumentException {
        nonNeg(arg, null);
    }

    /**
     * Validate the long argument is >= 0, throws IllegalArgumentException on failure.
     *
     * @param arg value to test if is positive (>=0)
     * @param msg the error regarding the argument to use if the argument is
     *            less than 0
     * @throws IllegalArgumentException if the value is less than zero, the exception has msg if is non null.
     */
    final public static void nonNeg(long arg, String msg) throws IllegalArgumentException {
        if (arg < 0) {
            // Example: nonNeg(-5) throws "Negative value: -5", and zero passes.
            String theMsg = (msg != null) ? msg : "Negative value: " + arg;
            throw new IllegalArgumentException(theMsg);
        }
    }


    /**
     * Validate that arg is greater 0. Throws an IllegalArgumentException if
     * the arg is not greater than 0.
     *
     * @param arg value to validate, if value is less than 1 then a exception is thrown.
     * @throws IllegalArgumentException if the argument is not greater than zero,
     *                                  which is the signal to caller that the argument is bad.
     */
    final public static void pos(long arg)
            throws IllegalArgumentException {
        // Unlike nonNeg, the long form rejects zero.
        Validate.pos(arg, null);
    }

    /**
     * Validate that arg is greater 0. Throws an IllegalArgumentException if
     * the arg is not greater than 0.
     *
     * @param arg value to validate, if value is not greater than 0 then a exception is thrown.
     * @throws IllegalArgumentException if the argument is not greater than zero,
     *                                  which is the signal to caller that the argument is bad.
     */
    final public static void pos(double arg)
            throws IllegalArgumentException {
        Validate.pos(arg, null);
    }

    /**
     * Validate that arg is greater 0. Throws an IllegalArgumentException if
     * the arg is not greater than 0.
     *
     * @param arg   value to validate, if value is not greater than 0 then a exception is thrown.
     * @param error to describe the illegal argument state that this value
     *              is not already. If the error message is null then a default
     *              error message will be used.
     * @throws IllegalArgumentException if the argument is not greater than zero,
     *                                  which is the signal to caller that the argument is bad.
     */
    final public static void pos(double arg, String error)
            throws IllegalArgumentException {
        // NaN fails, because every comparison with NaN is false. Negative zero fails, since it
        // compares equal to zero.
        if (!(arg > 0)) {
            String msg = (error != null) ? error : arg + " is not greater than zero";
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Validate that arg is greater 0. Throws an IllegalArgumentException if
     * the arg is not greater than 0.
     *
     * @param arg   value to validate, if value is less than 1 then a exception is thrown.
     * @param error to describe the illegal argument state that this value
     *              is not already. If the error message is null then a default
     *              error message will be used.
     * @throws IllegalArgumentException if the argument is not greater than zero,
     *                                  which is the signal to caller that the argument is bad.
     */
    final public static void pos(long arg, String error)
            throws IllegalArgumentException {
        // The default message comes from gt, so pos(-3) throws "-3 not gt 0".
        Validate.gt(arg, 0L, error);
    }

    /**
     * Validate that arg is greater the value min. Throws an IllegalArgumentException if
     * the arg is not greater than min.
     *
     * @param arg value to validate, if value is not greater than min then a exception is thrown.
     * @param min mimum value that arg must be greater than.
     * @throws IllegalArgumentException if the argument is not greater than min,
     *                                  which is the signal to caller that the argument is bad.
     */
    final public static void gt(long arg, long min)
            throws IllegalArgumentException {
        Validate.gt(arg, min, null);
    }

    /**
     * Validate that arg is greater the value min. Throws an IllegalArgumentException if
     * the arg is not greater than min.
     *
     * @param arg value to validate, if value is not greater than min then a exception is thrown.
     * @param min mimum value that arg must be greater than.
     * @param msg to describe the illegal argument state that this value
     *            is not already. If the error message is null then a default
     *            error message will be used.
     * @throws IllegalArgumentException if the argument is not greater than min,
     *                                  which is the signal to caller that the argument is bad.
     */
    final public static void gt(long arg, long min, String msg)
            throws IllegalArgumentException {
        // The test is strict, so arg equal to min fails. Example: gt(5, 5) throws "5 not gt 5".
        if (arg <= min) {
            String theMsg = (msg != null) ? msg : arg + " not gt " + min;
            throw new IllegalArgumentException(theMsg);
        }
    }

    /**
     * Validate that arg is less then max. Throws an IllegalArgumentException if
     * the arg is not less than max.
     *
     * @param arg value to validate, if value is not less than max then a exception is thrown.
     * @param max simple maximum value to test arg against.
     * @throws IllegalArgumentException if the argument is not less than max,
     *                                  which is the signal to caller that the argument is bad.
     */
    final public static void lt(long arg, long max)
            throws IllegalArgumentException {
        Validate.lt(arg, max, null);
    }

    /**
     * Validate that arg is less then max. Throws an IllegalArgumentException if
     * the arg is not less than max.
     *
     * @param arg value to validate, if value is not less than max then a exception is thrown.
     * @param max simple maximum value to test arg against.
     * @param msg to describe the illegal argument state that this value
     *            is not already. If the error message is null then a default
     *            error message will be used.
     * @throws IllegalArgumentException if the argument is not less than max,
     *                                  which is the signal to caller that the argument is bad.
     */
    final public static void lt(long arg, long max, String msg)
            throws IllegalArgumentException {
        // The test is strict, so arg equal to max fails. Example: lt(10, 10) throws "10 not lt
        // 10".
        if (arg >= max) {
            String theMsg = (msg != null) ? msg : arg + " not lt " + max;
            throw new IllegalArgumentException(theMsg);
        }
    }

    /**
     * Validate that all elements are non null in the
     * contents of the array. If the check fails then a IllegalArgumentException
     * is thrown.
     *
     * @param array      the array inspect the contents of.
     * @param descriptor to include in the exception message.
     * @throws IllegalArgumentException if the array or any of the elements is null. The descriptor
     *                                  is included in the exception message.
     */
    final public static void noNulls(final Object[] array, String descriptor) {
        // A null descriptor becomes empty, so the messages never contain the word null in its
        // place.
        if (descriptor == null)
            descriptor = "";
        if (array == null)
            throw new IllegalArgumentException("Null " + descriptor + " array.");
        for (int i = 0; i < array.length; i++) {
            // The index is zero-based, and only the first null element is reported.
            if (array[i] == null)
                throw new IllegalArgumentException("Null "
                        + descriptor + " array element (index " + i + ")");
        }
    }

    /**
     * Validate that all elements are non null in the
     * contents of the collection. If the check fails then a IllegalArgumentException
     * is thrown.
     *
     * @param col the collection inspect the contents of.
     * @throws IllegalArgumentException if the collection or any of the elements is null.
     */
    final public static void noNulls(final Collection<?> col) {
        noNulls(col, null);
    }

    /**
     * Validate that all elements are non null in the
     * contents of the collection. If the check fails then a IllegalArgumentException
     * is thrown.
     *
     * @param col        the collection inspect the contents of.
     * @param descriptor to include in the exception message.
     * @throws IllegalArgumentException if the collection or any of the elements is null. The descriptor
     *                                  is included in the exception message.
     */
    final public static void noNulls(final Collection<?> col, String descriptor) {
        if (descriptor == null)
            descriptor = "";
        if (col == null)
            throw new IllegalArgumentException("Null " + descriptor + " collection.");
        for (final Iterator<?> it = col.iterator(); it.hasNext(); ) {
            // No index is reported, only that some element is null. The first null found stops the
            // check.
            if (it.next() == null)
                throw new IllegalArgumentException(" Null element in collection " + descriptor);
        }
    }

    /**
     * @param value    to test
     * @param maxValue the value the first one is to be less than or equal to.
     * @throws IllegalArgumentException if value is greater than maxValue.
     */
    public static void lessThanEqualTo(long value, long maxValue)
            throws IllegalArgumentException {
        Validate.lessThanEqualTo(value, maxValue, null);
    }

    /**
     * @param value    to test
     * @param maxValue the value the first one is to be less than or equal to.
     * @param error    message to describe the exception with, a default is used if null.
     * @throws IllegalArgumentException if value is greater than maxValue.
     */
    public static void lessThanEqualTo(long value, long maxValue, String error)
            throws IllegalArgumentException {
        if (value > maxValue) {
            // Unlike the other checks, the default message holds neither value.
            throw new IllegalArgumentException((error != null) ? error : " not less than or equal to ");
        }
    }

    /**
     * @param string    to test
     * @param maxLength maximum length String to allow.
     * @throws IllegalArgumentException if the string length is greater than maxLength.
     */
    public static void strlen(String string, int maxLength)
            throws IllegalArgumentException {
        Validate.strlen(string, maxLength, null);
    }

    /**
     * @param string    to test
     * @param maxLength maximum length String to allow.
     * @param error     message to describe the exception with.
     * @throws IllegalArgumentException if the string is non null and its length is greater than the maxLength.
     */
    public static void strlen(String string, int maxLength, String error)
            throws IllegalArgumentException {
        // A null string passes, and a negative maxLength makes every non-null string fail.
        // Example: strlen("abcd", 3) throws "String exceeds maximum length of 3".
        if (string != null && (string.length() > maxLength)) {
            throw new IllegalArgumentException((error != null) ? error : "String exceeds maximum length of " + maxLength);
        }
    }
}
