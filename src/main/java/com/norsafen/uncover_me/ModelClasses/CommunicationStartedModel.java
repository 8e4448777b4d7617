/*
 * Serializable wrapper around one list of strings that is read and replaced whole through its
 * getter and setter. The list reference is stored as given, not copied.
 */
package com.norsafen.uncover_me.ModelClasses;

import java.io.Serializable;
import java.util.List;

public class CommunicationStartedModel implements Serializable {
    List<String> communication_started_list;

    public List<String> getCommunication_started_list() {
        return communication_started_list;
    }

    public void setCommunication_started_list(List<String> communication_started_list) {
        this.communication_started_list = communication_started_list;
    }
}
