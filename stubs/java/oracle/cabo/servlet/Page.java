// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.servlet;

/** A page of the servlet, named by its path under the servlet; pages compare by name. */
public class Page
{
  public Page(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  public boolean equals(Object other)
  {
    return (other instanceof Page) && _name.equals(((Page)other)._name);
  }

  public int hashCode()
  {
    return _name.hashCode();
  }

  public String toString()
  {
    return _name;
  }

  private final String _name;
}
