/*
 * Wraps a List and forwards every List operation to it, on top of CollectionDecorator, which holds
 * the wrapped collection. decorated() casts that collection back to List, so each index-based
 * method here reaches the underlying list in one call. equals and hashCode are delegated as well,
 * so a decorator compares like the list it wraps.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public abstract class ListDecorator
    extends CollectionDecorator
    implements List
{
    private static final long serialVersionUID = 4500739654952315623L;

    public ListDecorator()
    {
        super();
    }

    /**
     * Constructor that wraps the list argument.
     *
     * @param list The {@code List} to decorate
     */
    public ListDecorator( final List<Object> list )
    {
        super( list );
    }

    /**
     * Returns the list being decorated.
     *
     * @return the decorated list
     */
    @Override
    public List<Object> decorated()
    {

        // The cast is unchecked at compile time, so a wrapped collection that is not a List fails
        // here with ClassCastException.
        return (List) super.decorated();
    }

    /**
     * ListDecorator uses equals method from decorated collection
     */
    @Override
    public boolean equals( final Object object )
    {

        // The identity test comes before delegation, so the decorator always equals itself;
        // otherwise it equals any object that the wrapped list accepts as equal.
        return (object == this || decorated().equals( object ));
    }

    /**
     * ListDecorator uses hashCode method from decorated collection
     */
    @Override
    public int hashCode()
    {

        // Delegated like equals, so objects that compare equal also share a hash code.
        return decorated().hashCode();
    }

    @Override
    public Object get( final int index )
    {
        return decorated().get( index );
    }

    @Override
    public int indexOf( final Object object )
    {
        return decorated().indexOf( object );
    }

    @Override
    public int lastIndexOf( final Object object )
    {
        return decorated().lastIndexOf( object );
    }

    @Override
    public void add( final int index,
                     final Object object )
    {
        decorated().add( index,
                object );
    }

    @Override
    public boolean addAll( final int index,
                           final Collection coll )
    {
        return decorated().addAll( index,
                coll );
    }

    @Override
    public Object remove( final int index )
    {
        return decorated().remove( index );
    }

    @Override
    public Object set( final int index,
                       final Object object )
    {
        return decorated().set( index,
                object );
    }

    /**
     * Iterators and sublists come straight from the wrapped list, so changes made through them do
     * not pass through this decorator.
     */
    @Override
    public ListIterator<Object> listIterator()
    {
        return decorated().listIterator();
    }

    @Override
    public ListIterator<Object> listIterator( final int index )
    {
        return decorated().listIterator( index );
    }

    @Override
    public List<Object> subList( final int fromIndex,
                         final int toIndex )
    {
        return decorated().subList( fromIndex,
                toIndex );
    }
}
