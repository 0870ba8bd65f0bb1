// Stand-in for PhotoMovie's GLTextureMovieRender (com.hw.photomovie), not served by any registry.
package com.hw.photomovie.render;

public class GLTextureMovieRender extends GLSurfaceMovieRenderer {

    public GLTextureMovieRender(GLTextureView view) {
        super(view);
    }
}
