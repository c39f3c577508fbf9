package com.fenbetia.teamobile.server;

/**
 * One area of the school server's routes. Each group registers its routes on the router and reads
 * and writes the shared store; SchoolServer lists the groups.
 */
public interface Routes {
    void register(Router r, Store s);
}
