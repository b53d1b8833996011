/*
 * Public string fields for a client's picture, name, phone, ID card number and card pictures.
 */
package demon;

public class ClientModel {
    public String clienpic;
    public String name;
    public String tel;

    public String cardId;
    public String cardIdPics;
}
