// Stand-in for Fragmentation's ExceptionHandler: receives fragment transaction failures outside debug mode.
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {

    void onException(Exception e);
}
