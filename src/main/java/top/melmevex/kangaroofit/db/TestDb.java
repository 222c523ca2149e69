/*
 * Declares an empty class with no fields or methods.
 */
package top.melmevex.kangaroofit.db;

public class TestDb {
}
