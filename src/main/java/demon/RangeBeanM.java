/*
 * Declares an empty class with no fields or methods of its own.
 */
package demon;

public class RangeBeanM {
}
