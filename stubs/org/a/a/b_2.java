// Stand-in for the chat input-panel helper's opener: the object a_2 leaves as its toggle button's tag;
// a() opens the panel (keyboard closed, content scrolled to its end).
package org.a.a;

public interface b_2 {

    void a();
}
