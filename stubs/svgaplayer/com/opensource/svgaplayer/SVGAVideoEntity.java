// Stand-in for SVGAPlayer-Android (not served).
// The stand-in decodes no SVGA file: an entity is a placeholder animation of a fixed length.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final int frames = 20;
    public final int fps = 20;
}
