/*
 * Maps the nickname property of SocialMediaNotification to a String column named "nickname", with
 * no converter, UDT or annotation values. value(Value) turns the stored Value into a String. write
 * then casts the bean to SocialMediaNotification and passes that String to setNickname, and read
 * hands back getNickname.
 */
package org.eclipse.jnosql.lite.mapping.entities.inheritance;

import jakarta.nosql.AttributeConverter;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.MappingType;

public final class SocialMediaNotificationNicknameFieldMetaData implements FieldMetadata {

  /**
   * Null for good: no converter instance exists, so newConverter() stays empty.
   */
  private final AttributeConverter<?, ?> converter = null;

  private final Class<? extends AttributeConverter<?, ?>> typeConverter = null;

  /**
   * Holds no annotation values, so value(Class) is empty for any non-null type.
   */
  private final Map<Class<? extends Annotation>, String> valueByAnnotation = Collections.emptyMap();

  @Override
  public boolean isId() {
    return false;
  }

  @Override
  public Optional<String> udt() {
    return Optional.empty();
  }

  @Override
  public <T extends Annotation> Optional<String> value(Class<T> type) {
    Objects.requireNonNull(type, "type is required");
    return Optional.ofNullable(valueByAnnotation.get(type));
  }

  @Override
  public <X, Y, T extends AttributeConverter<X, Y>> Optional<Class<T>> converter() {
    return Optional.ofNullable((Class<T>) typeConverter);
  }

  @Override
  public <X, Y, T extends AttributeConverter<X, Y>> Optional<T> newConverter() {
    return Optional.ofNullable((T) this.converter);
  }

  @Override
  public MappingType mappingType() {
    return MappingType.DEFAULT;
  }

  /**
   * Last of the four descriptors in the entity's field list, so it comes last in fields() and
   * fieldsName().
   */
  @Override
  public String name() {
    return "nickname";
  }

  @Override
  public String fieldName() {
    return "nickname";
  }

  @Override
  public Object value(Value value) {
    Objects.requireNonNull(value, "value is required");
    return value.get(String.class);
  }

  /**
   * A non-String value or a bean of another class throws ClassCastException; null clears the
   * nickname.
   */
  @Override
  public void write(Object bean, Object value) {
    ((SocialMediaNotification) bean).setNickname((String) value);
  }

  @Override
  public Object read(Object bean) {
    return ((SocialMediaNotification) bean).getNickname();
  }

  @Override
  public Class<?> type() {
    return String.class;
  }
}
