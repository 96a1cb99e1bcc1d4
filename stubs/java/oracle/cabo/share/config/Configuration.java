// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.share.config;

/** Named settings of the rendering, found by name once registered. */
public abstract class Configuration
{
  /** Property key of the RendererManager that draws nodes. */
  public static final Object RENDERER_MANAGER = "rendererManager";
  /** Directory key of the shared scripts (MarlinCore.js). */
  public static final Object JSLIBS_DIRECTORY = "jsLibs";

  public abstract Object getProperty(Object key);
}
