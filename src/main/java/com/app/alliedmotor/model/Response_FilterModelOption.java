/*
 * Holds the filter response for model options: a status and, under data, a list of variants, each
 * with a main id and a variant code.
 */
package com.app.alliedmotor.model;

import java.util.ArrayList;

public class Response_FilterModelOption {
    public String status;
    public Data data;

    /**
     * varientList is null, not empty, when the response carries no list.
     */
    public static class Data {
        public ArrayList<VarientListItem> varientList;

        /**
         * Each variant pairs mainId with varientCode, both kept as strings.
         */
        public static class VarientListItem {
            public String mainId, varientCode;
        }
    }
}
