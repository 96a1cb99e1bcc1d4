/*
 * Lends out SearchDataSource objects built over one shared View array, creating new ones up to a
 * limit and then making callers wait until one is handed back. Both methods lock the pool, and
 * each return wakes one waiting caller, so every source taken must be returned or later callers
 * can block forever.
 */
package oracle.help.navigator.searchNavigator;

import java.util.Vector;

import oracle.help.common.View;

public class SearchDataSourcePool
{
  // Vector contains SearchDataSource elements
  private Vector _availableWorkers = new Vector();
  private int _maxSize;
  /**
   * Counts sources ever created; returns never lower it.
   */
  private int _size = 0;
  private View[] _views;

  public SearchDataSourcePool(View[] views, int maxSize)
  {
    _maxSize = maxSize;
    _views = views;
  }

  public synchronized SearchDataSource getDataSource()
  {
    System.out.println("getDataSource()");
    // With a limit of 2, the third concurrent caller waits here instead of creating one.
    if (_availableWorkers.isEmpty() && _maxSize > _size)
    {
      System.out.println("***just created a SearchDataSource");
      _size++;
      return new SearchDataSource(_views);
    }
    else
    {
      // Re-checks after each wake, since an interrupt also ends the wait.
      while (_availableWorkers.isEmpty())
      {
        try
        {
          wait();
        }
        catch (InterruptedException ex)
        {
          // Keep waiting for a returned data source
        }
      }
      return (SearchDataSource)_availableWorkers.remove(0);
    }
  }

  public synchronized void returnDataSource(SearchDataSource dataSource)
  {
    System.out.println("returnDataSource()");
    _availableWorkers.addElement(dataSource);
    notify();
  }
}
