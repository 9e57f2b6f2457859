/*
 * Four-step persistence contract that AccountStore implements: stage, apply, read, wipe.
 */
package com.alvatec.lanzhouandroid.data.preference;

interface Store {

    void put();

    void save();

    void load();

    void clear();

}
