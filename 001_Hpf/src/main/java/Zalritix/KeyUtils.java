package Zalritix;

/**
* Title: <CODE>KeyUtils</CODE>
* Description: A class with static methods applicable on keys or arrays of keys.
*/
public class KeyUtils {
  /**
   * Uses a binary search procedure to find the position of targetKey
   * in the segment of the array between limits lowLimit and highLimit.
   *
   * @param    array               the sorted keys
   * @param    targetKey           the key to look for
   * @param    lowLimit            first index of the searched segment
   * @param    highLimit           last index of the searched segment
   * @return   int[2] If the key was found, both ints hold the index of the first
   *           matching key. Otherwise the first int is -1 and the second int is the
   *           position of the first key larger than targetKey, or highLimit if
   *           targetKey is larger than all keys in the segment.
   */
  @SuppressWarnings("unchecked")
  public static int[] search( Key[] array, Key targetKey, int lowLimit, int highLimit ) {
    /* upper bound of binary search (size of keys array) */
    int high = highLimit + 1;

    /* lower bound of binary search (start of keys array) */
    int low  = lowLimit - 1;

    /* index for mid-range values in binary search */
    int mid;

    int[] ret = new int[2];

    // Invariant: keys at or below low are smaller than targetKey, and keys at or above high are
    // not. lowLimit-1 and highLimit+1 act as sentinels and are never indexed. On exit, high is the
    // first index whose key is >= targetKey.
    while (high - low > 1) {
      // The unsigned shift keeps the midpoint right even if low + high overflows int.
      mid = ( low + high) >>> 1;
      if ( array[mid].compareTo( targetKey ) < 0)
        low = mid;
      else
        high = mid;
    }

    // high == highLimit+1 means every key is smaller; it is tested first so that array[high] is
    // never read past the segment. Example: for keys 2,4,4,7 over 0..3, target 4 gives [1,1], 5
    // gives [-1,3] and 9 gives [-1,3]. An empty segment (highLimit = lowLimit-1) skips the loop
    // and gives [-1, highLimit].
    if ( high == highLimit + 1 || array[high].compareTo( targetKey ) != 0 ) {
      // the key at retPosition is not equal to the targetKey
      ret[0] = -1;
      if ( high == highLimit + 1 )
        ret[1] = highLimit;
      else
        ret[1] = high;

      return ret;
    } else {
      // we found the target
      ret[0] = high;
      ret[1] = high;

      return ret;
    }
  }

  /**
   * Uses a binary search procedure to find the last position of targetKey
   * in the segment of the array between limits lowLimit and highLimit.
   *
   * @param    array           the sorted keys
   * @param    targetKey       the key to look for
   * @param    lowLimit        first index of the searched segment
   * @param    highLimit       last index of the searched segment
   * @return   int[2] If the key was found, both ints hold the index of the last
   *           matching key. Otherwise the first int is -1 and the second int is the
   *           position of the last key smaller than targetKey, or lowLimit if
   *           targetKey is smaller than all keys in the segment.
   */
  @SuppressWarnings("unchecked")
  public static int[] searchForLast(
      Key[] array, Key targetKey, int lowLimit, int highLimit ) {
    /* upper bound of binary search (size of keys array) */
    int high = highLimit + 1;

    /* lower bound of binary search (start of keys array) */
    int low  = lowLimit - 1;

    /* index for mid-range values in binary search */
    int mid;

    int[] ret = new int[2];

    // Mirror invariant: on exit, low is the last index whose key is <= targetKey.
    while (high - low > 1) {
      mid = ( low + high) >>> 1;
      if ( array[mid].compareTo( targetKey ) > 0 )
        high = mid;
      else
        low = mid;
    }

    // Example: for keys 2,4,4,7 over 0..3, target 4 gives [2,2], 3 gives [-1,0] and 1 gives
    // [-1,0].
    if ( low == lowLimit - 1 || array[low].compareTo( targetKey ) != 0 ) {
      // the key at retPosition is not equal to the targetKey
      ret[0] = -1;
      if ( low == lowLimit - 1 )
        ret[1] = lowLimit;
      else
        ret[1] = low;

      return ret;
    } else {
      // we found what we were looking for
      ret[0] = low;
      ret[1] = low;

      return ret;
    }
  }
}
