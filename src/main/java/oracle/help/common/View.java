package oracle.help.common;

import java.io.IOException;
import java.net.URL;

import oracle.help.engine.DataEngine;
import oracle.help.library.Book;

/**
 * View defines how a set of topics is to be presented in the navigation area
 */
public class View  {

  public View (Book book,
                      String basePath,
                      String type,
                      DataEngine engine,
                      URL dataLocation) {
    _book = book;
    _basePath = basePath;
    _type = type;
    _engine = engine;
    _dataLocation = dataLocation;
    _title = null;
    _titleImageTarget = null;
    _label = null;
    _labelImageTarget = null;
    _name = null;
    _viewData = null;
  }

  /**
   * Creates a view with the specified title.
   *
   * @param title String the view title.
   */
  public View(  Book book,
                String basePath,
                String type,
                DataEngine engine,
                URL dataLocation,
                String title) {
    this(book, basePath, type, engine, dataLocation);
    _title = title;
  }

  /**
   * Creates a view with the specified title and label.
   *
   * @param title String the view title.
   * @param label String the view label.
   */
  public View(  Book book,
                String basePath,
                String type,
                DataEngine engine,
                URL dataLocation,
                String title,
                String label) {
    this(book, basePath, type, engine, dataLocation, title);
    _label = label;
  }

  /**
   * Creates a view with the specified title, label, and name.
   *
   * @param title String the view title.
   * @param label String the view label.
   * @param name String the view name.
   */
  public View(  Book book,
                String basePath,
                String type,
                DataEngine engine,
                URL dataLocation,
                String title,
                String label,
                String name) {
    this(book, basePath, type, engine, dataLocation, title, label);
    _name = name;
  }

  /**
   * Gets the book containing this view
   * @return Book the book
   */
  public Book getBook() {
    return _book;
  }

  /**
   * Returns the basePath
   * @return String the basePath
   */
  public String getBasePath() {
    return _basePath;
  }

  /*
   * Gets the DataEngine type
   */
  public String getType() {
    return _type;
  }

  /**
   * Returns the label
   * @return String the label for this View (ie 'CONTents')
   */
  public String getLabel() {
    return _label;
  }

  /**
   * Sets the label
   * @param label the label
   */
   public void setLabel(String label) {
     _label = label;
  }

  /**
   * Returns the title
   * @return String the title of this View (ie 'CONTents')
   */
  public String getTitle() {
    return _title;
  }

  /**
   * Sets the title
   * @param title the title of this View (ie 'CONTents')
   */
  public void setTitle(String title) {
    _title = title;
  }

  /**
   * Returns the name
   * @return String the name of this View (ie 'toc')
   */
  public String getName() {
    return _name;
  }

  /**
   * Sets the name
   * @param name the name of this View (ie 'toc')
   */
  public void setName(String name) {
    _name = name;
  }

  /**
   * Returns the title label's image.
   * @return Target  The image target
   */
  public Target getTitleImage() {
    return _titleImageTarget;
  }

  /**
   * Sets the title label's image.
    *
   * @param image the image target
   */
  public void setTitleImage(Target image) {
    _titleImageTarget = image;
  }

  /**
   * Gets the tab label's image.
    *
   * @return Target  the image target
   */
  public Target getLabelImage() {
    return _labelImageTarget;
  }

  /**
   * Sets the tab label's image.
    *
   * @param image the image target
   */
  public void setLabelImage(Target image) {
    _labelImageTarget = image;
  }

  /*
   * Returns the view's data object, creating it on first use
   */
  public synchronized Object getViewData() throws IOException {
    if (_viewData == null && _engine != null)
      _viewData = _engine.createDataObject(this,_basePath,_dataLocation);
    return _viewData;
  }


  private Book _book;
  private String _basePath;
  private String _type;
  private String _title;
  private String _label;
  private String _name;
  private Target _titleImageTarget;
  private Target _labelImageTarget;
  private DataEngine _engine;
  private URL _dataLocation;
  private Object _viewData;
}
