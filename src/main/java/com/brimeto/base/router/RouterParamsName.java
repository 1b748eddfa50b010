/*
 * An empty class that declares no fields or methods.
 */
package com.brimeto.base.router;

public class RouterParamsName {

}
