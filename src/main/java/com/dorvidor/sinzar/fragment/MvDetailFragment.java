/*
 * An empty class declaration with no fields, methods or superclass.
 */
package com.dorvidor.sinzar.fragment;

public class MvDetailFragment {
}
