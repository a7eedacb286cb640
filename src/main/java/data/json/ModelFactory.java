package data.json;

import java.util.ArrayList;

import t3.g_2;

/**
 * JsonHelpers calls createList with the array length as its size, then calls create once per
 * element.
 */
public interface ModelFactory<M extends g_2> {
    M create();

    ArrayList createList(int size);
}
