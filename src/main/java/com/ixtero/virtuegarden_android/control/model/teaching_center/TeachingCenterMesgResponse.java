/*
 * Serializable holder whose only state is a public title set once by the constructor.
 */
package com.ixtero.virtuegarden_android.control.model.teaching_center;

import java.io.Serializable;

public class TeachingCenterMesgResponse implements Serializable {
    public String title;
    public TeachingCenterMesgResponse(String title) {
        this.title = title;
    }
}
