/*
 * Declares an empty class with no fields or methods.
 */
package top.melmevex.kangaroofit.network;

public class TestNetwork {
}
