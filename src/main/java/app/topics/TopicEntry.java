/*
 * Mutable topic record of id, name, abbr and url; toString gives the name.
 */
package app.topics;

public final class TopicEntry {

  public int id;

  public String name;

  public String abbr;

  public String url;

  @Override
  public String toString() {
    return name;
  }
}
