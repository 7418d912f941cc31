/*
 * Empty base class for models; it adds no fields or behaviour.
 */
package app.model;

public class BaseModel {

}
