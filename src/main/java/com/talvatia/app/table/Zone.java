/*
 * ORMLite entity for the "zone" table. Each row holds a name, a parent number, two path strings
 * and a generated long id, and each column has a getter and setter.
 */
package com.talvatia.app.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "zone")
public class Zone {
	private static final long serialVersionUID = 683163669918371039L;
    /**
     * ORMLite generates this on insert; the 0 default stands until then.
     */
    @DatabaseField(generatedId = true)
	private long id = 0;
    /**
     * The string columns start as empty strings, so a Zone built with the no-argument constructor
     * returns "" rather than null from its getters.
     */
    @DatabaseField
	private String name = "";

    @DatabaseField
	private int parent = 0;
    @DatabaseField
	private String namepath = "";
    @DatabaseField
	private String codepath = "";

	/**
	 * Sets every column from the arguments, id included.
	 */
	public Zone(long id, String name, int parent, String namepath, String codepath) {
		super();
		this.id = id;
		this.name = name;
		this.parent = parent;
		this.namepath = namepath;
		this.codepath = codepath;
	}

	public Zone() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getParent() {
		return parent;
	}

	public void setParent(int parent) {
		this.parent = parent;
	}

	public String getNamepath() {
		return namepath;
	}

	public void setNamepath(String namepath) {
		this.namepath = namepath;
	}

	
	public String getCodepath() {
		return codepath;
	}

	public void setCodepath(String codepath) {
		this.codepath = codepath;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
