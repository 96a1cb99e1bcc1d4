// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.servlet.event;

/** Thrown by a page broker that cannot handle a request. */
public class PageEventException extends Exception
{
}
