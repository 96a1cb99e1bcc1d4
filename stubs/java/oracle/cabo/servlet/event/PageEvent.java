// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.servlet.event;

/** An event sent to a page; the callers only pass it on. */
public class PageEvent
{
}
