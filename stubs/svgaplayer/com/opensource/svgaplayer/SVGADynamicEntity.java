// Stand-in for SVGAPlayer-Android (not served).
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
