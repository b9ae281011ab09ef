#!/bin/sh
# Makes a virtual serial line with socat and runs the Orville unit stand-in on its far end.
# Orville's end: /tmp/orville-com1; the unit's end: /tmp/orville-unit.
cd "$(dirname "$0")/.."
socat pty,raw,echo=0,link=/tmp/orville-com1 pty,raw,echo=0,link=/tmp/orville-unit &
trap 'kill $!' EXIT INT TERM
sleep 1
java -cp target/orville.jar orville.OrvilleUnit /tmp/orville-unit
